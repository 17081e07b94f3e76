package app.pipeline;

import app.concurrent.RequestCallback;

/**
 * Fields are final and set once, but the SizeState they point to stays mutable.
 */
public final class FrameRequest {
    public final RequestCallback config;
    public final SizeState size;
    public final ListMapper mapper;
    public final int count;

    public FrameRequest(RequestCallback config, SizeState size, ListMapper mapper, int count){
        this.config = config;
        this.size = size;
        this.mapper = mapper;
        this.count = count;
    }
}
