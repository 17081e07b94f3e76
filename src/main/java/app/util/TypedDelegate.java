/*
 * Plays one of several callback roles picked by the integer type, each method casting the delegate
 * to what its role needs. As an HTTP callback it reports failures and error statuses to a
 * RequestListener. As a future callback it hands a SurfaceOutput to a SurfaceProcessor or logs a
 * failed surface. As a converter it wraps byte arrays in ByteBuffers, and with type 27 it holds an
 * ExoPlayer builder that createSession builds. Nothing checks that type and delegate agree, so a
 * mismatch surfaces as a ClassCastException in the first method that casts.
 */
package app.util;

import android.content.Context;

import okio.BufferedSource;

import androidx.camera.core.Logger;
import androidx.camera.core.ProcessingException;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceProcessor;

import okhttp3.internal.Util;

import androidx.camera.core.impl.utils.futures.FutureCallback;

import http.ContentType;
import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;
import http.ResponseBody;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.bumptech.glide.load.model.ByteArrayLoader.Converter;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;

import request.RequestListener;

public class TypedDelegate implements HttpCallback, FutureCallback, Converter {
    // Selects the role this instance plays; the kind of delegate depends on it
    public int type;

    /**
     * Never reassigned; its class depends on the role: a RequestListener that may be null, a
     * ComponentHolder holding a SurfaceProcessor, or an ExoPlayer builder.
     */
    public final Object delegate;

    public TypedDelegate(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Both player constructors fix type 27 so createSession can cast the delegate back to a
     * builder; this one hands the renderers factory to it.
     */
    public TypedDelegate(Context context, RenderersFactory mediaConfig) {
        type = 27;
        delegate = new SimpleExoPlayer.Builder(context, mediaConfig);
    }

    public TypedDelegate(Context context) {
        type = 27;
        delegate = new SimpleExoPlayer.Builder(context);
    }

    @Override
    public final void onFailure(Throwable error) {
        // Type 8 ignores the failure; every other type logs it with the surface error message.
        switch (type) {
            case 8:
                // CameraX capture session close: moved to TypedDelegateLibraryCopy, out of the build
                break;

            default:
                Logger.e("SurfaceProcessorNode", "Downstream node failed to provide Surface.", error);
                break;
        }
    }

    @Override
    public final boolean equals(Object o) {
        switch (type) {
            // Type 11 falls through to the default like every other type, so equality stays
            // identity-based and matches hashCode.
            case 11:
                // CameraX ResolutionInfo value: moved to TypedDelegateLibraryCopy, out of the build
            default:
                return super.equals(o);
        }
    }

    @Override
    public final int hashCode() {
        switch (type) {
            case 11:
                // CameraX ResolutionInfo value: moved to TypedDelegateLibraryCopy, out of the build
            default:
                return super.hashCode();
        }
    }

    @Override
    public final String toString() {
        switch (type) {
            case 11:
                // CameraX ResolutionInfo value: moved to TypedDelegateLibraryCopy, out of the build
            default:
                return super.toString();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (type) {
            case 8:
                Void ignored = (Void) result;
                break;
            default:
                SurfaceOutput surfaceOutput = (SurfaceOutput) result;
                // getClass dereferences the output, so a null result throws here before the
                // processor is touched.
                surfaceOutput.getClass();
                // The delegate must be a ComponentHolder whose payload is the processor receiving
                // the output.
                SurfaceProcessor surfaceProcessor = (SurfaceProcessor) ((app.ai.view.ComponentHolder) this.delegate).payload;
                // An already released processor closes the output at once instead of keeping it.
                try {
                    surfaceProcessor.onOutputSurface(surfaceOutput);
                } catch (ProcessingException e) {
                    // A ProcessingException is only logged; it does not reach the future's caller.
                    Logger.e("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e);
                }
                break;
        }
    }

    @Override
    public final void onFailure(HttpCall call, IOException exception) {
        exception.printStackTrace();
        Object[] objs = new Object[]{"Request failed " + exception.getMessage()};
        com.blankj.utilcode.util.f_2.d.getClass();
        com.bumptech.glide.e_2.E("");
        com.blankj.utilcode.util.f_2.d(6, "", objs);
        RequestListener listener = (RequestListener) delegate;
        // Network failures reach the listener as code -1 without the message; with a null listener
        // the failure is only logged.
        if (listener != null) {
            exception.getMessage();
            listener.onError(-1);
        }
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        // An unsuccessful status passes its own code to onError, so 404 arrives as 404, unlike the
        // -1 used for exceptions.
        if (!response.isSuccessful()) {
            int code = response.code;
            Object[] objs = new Object[1];
            objs[0] = "Request failed " + code + "_" + response.message;
            com.blankj.utilcode.util.f_2.d.getClass();
            com.bumptech.glide.e_2.E("");
            com.blankj.utilcode.util.f_2.d(6, "", objs);
            RequestListener listener = (RequestListener) delegate;
            if (listener != null) {
                listener.onError(code);
            }
        } else {
            Throwable th;
            try {
                ResponseBody body = response.body;
                BufferedSource source = body.source();
                String content;
                try {
                    ContentType contentType = body.contentType();
                    Charset charset;
                    // Without a Content-Type the body is decoded as UTF-8; otherwise the content
                    // type's charset is used with UTF-8 passed as its default, and a byte-order
                    // mark at the start of the body takes precedence over either.
                    if (contentType == null) {
                        charset = null;
                    } else {
                        charset = contentType.charset(StandardCharsets.UTF_8);
                    }
                    content = source.readString(Util.readBomAsCharset(source, charset == null ? StandardCharsets.UTF_8 : charset));
                } catch (Throwable readError) {
                    com.bumptech.glide.c_2.m(source, readError);
                    throw readError;
                }
                com.bumptech.glide.c_2.m(source, null);
                android.support.v4.media.c_2.u(com.blankj.utilcode.util.JsonUtils.formatJson(content));
                Object[] objs = new Object[]{"Request", null};
                com.blankj.utilcode.util.f_2.d.getClass();
                com.bumptech.glide.e_2.E("");
                com.blankj.utilcode.util.f_2.d(3, "", objs);
                throw null;
            } catch (Exception e) {
                // Exceptions from reading the body land here and reach the listener as code -1,
                // the same code a network failure gets.
                th = e;
            }
            RequestListener listener = (RequestListener) delegate;
            if (listener != null) {
                th.getMessage();
                listener.onError(-1);
            }
        }
    }

    @Override
    public final Object convert(byte[] bytes) {
        // ByteBuffer.wrap shares the array rather than copying it, so later writes to bytes show
        // through the buffer.
        return ByteBuffer.wrap(bytes);
    }

    /**
     * Builds the player that this builder (type 27) was set up for; the builder builds only once.
     */
    public final SimpleExoPlayer createSession() {
        // The cast holds only after the player constructors, or a generic construction given a
        // builder delegate.
        return ((SimpleExoPlayer.Builder) delegate).build();
    }

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }
}
