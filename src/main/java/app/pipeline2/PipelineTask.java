package app.pipeline2;

/**
 * A unit of pipeline work that RunnableTask runs on its executor.
 */
public interface PipelineTask {
    void execute();
}
