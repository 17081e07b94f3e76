package app.net.tls;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import app.certs.BasicChainCleaner;
import app.util.StringUtils;
import app.core.ChainCleaner;
import app.lists.ArrayHelpers;
import app.platform.PlatformSupport;
import app.sockets.BouncyCastleAdapter;
import app.sockets.ConscryptAdapter;
import app.sockets.ExtensionsChainCleaner;
import app.sockets.LazySocketAdapter;
import app.sockets.PlatformSocketAdapter;
import app.sockets.PlayProviderAdapter;
import app.sockets.SocketAdapter;

/**
 * A {@link TlsPlatform} that hands socket configuration to the first matching supported adapter
 * and asks {@link NetworkSecurityPolicy} whether cleartext traffic is permitted.
 */
public final class AndroidTlsPlatform extends TlsPlatform {
  public static final PlatformSupport minTlsVersion = new PlatformSupport(20, 0);

  public static final boolean useNetworkPolicy =
      PlatformSupport.isAvailable() && Build.VERSION.SDK_INT >= 29;

  public final ArrayList trustManagers;

  public  AndroidTlsPlatform() {
    // List order sets precedence: the platform adapter first, when supported, then the lazy
    // provider adapters. The null placeholder for an unsupported platform adapter is dropped here.
    ArrayList candidates = ArrayHelpers.listOfNonNull(new SocketAdapter[]{PlatformSocketAdapter.SUPPORT.isSupported() ? new PlatformSocketAdapter() : (SocketAdapter) null, new LazySocketAdapter(PlayProviderAdapter.FACTORY), new LazySocketAdapter(ConscryptAdapter.COMPANION.factory()), new LazySocketAdapter(BouncyCastleAdapter.COMPANION.factory())});
    ArrayList arrayList = new ArrayList();
    Iterator it = candidates.iterator();
    // Keep only adapters that report support now; configureTls and selectProtocol search this list
    // in this order.
    while (it.hasNext()) {
      Object next = it.next();
      if (((SocketAdapter) next).isSupported()) {
        arrayList.add(next);
      }
    }
    this.trustManagers = arrayList;
  }

  @Override public final  ChainCleaner buildCertificateChainCleaner(
      X509TrustManager trustManager) {
    ChainCleaner cleaner = null;
    X509TrustManagerExtensions extensions;
    // X509TrustManagerExtensions throws IllegalArgumentException for trust managers it cannot
    // wrap; that case falls back to the basic cleaner built from buildFallback.
    try {
      extensions =
          new X509TrustManagerExtensions(trustManager);
    } catch (IllegalArgumentException ignored) {
      // the trust manager is not supported by the extensions; fall back below
      extensions = null;
    }
    if (extensions != null) {
      cleaner = new ExtensionsChainCleaner(trustManager, extensions);
    }
    return cleaner == null ? new BasicChainCleaner(
        buildFallback(trustManager)) : cleaner;
  }

  @Override public final void configureTls(SSLSocket sslSocket, String hostname,
      List list) {
    Object obj;
    StringUtils.requireParameter(list,"protocols");
    // The first adapter matching the socket wins. If none matches, the socket is left unconfigured
    // and no error is raised.
    Iterator iterator = this.trustManagers.iterator();
    while (true) {
      if (!iterator.hasNext()) {
        obj = null;
        break;
      }
      obj = iterator.next();
      if (((SocketAdapter) obj).matchesSocket(sslSocket)) {
        break;
      }
    }
    SocketAdapter delegate = (SocketAdapter) obj;
    if (delegate != null) {
      delegate.configureTlsExtensions(sslSocket, hostname, list);
    }
  }

  @Override public final String selectProtocol(SSLSocket sslSocket) {
    Object obj;
    // Same first-match search as configureTls; returns null when no adapter claims the socket.
    Iterator iterator = this.trustManagers.iterator();
    while (true) {
      if (!iterator.hasNext()) {
        obj = null;
        break;
      }
      obj = iterator.next();
      if (((SocketAdapter) obj).matchesSocket(sslSocket)) {
        break;
      }
    }
    SocketAdapter delegate = (SocketAdapter) obj;
    if (delegate != null) {
      return delegate.getSelectedProtocol(sslSocket);
    }
    return null;
  }

  @Override public final boolean isCleartextTrafficPermitted2(String hostname) {
    StringUtils.requireParameter(hostname,"hostname");
    // The per-host cleartext decision comes entirely from the platform network security policy.
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
  }
}
