/*
 * Immutable request bundling an aspect-ratio value, a size holder, a list mapper and a count; only
 * the references are fixed, not the SizeState they point to.
 */
package app.pipeline;

public final class FrameRequest {
    /** The androidx.camera.core.AspectRatio value the request asks for. */
    public final int config;
    public final SizeState size;
    public final ListMapper mapper;
    public final int count;

    public FrameRequest(int config, SizeState size, ListMapper mapper, int count){
        this.config = config;
        this.size = size;
        this.mapper = mapper;
        this.count = count;
    }
}
