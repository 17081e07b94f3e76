/*
 * Three constructors build the kinds of task: a type with a task code, the same with a strategy,
 * or a type with a target activity class. Fields the chosen constructor does not set keep their
 * defaults, so a screen task has taskCode 0 and strategy 0, and a code task has a null
 * targetActivityClass. content is the only field with a setter and stays null until setContent.
 */
package com.selviro.ai.data;

import voice.VoiceTaskType;

/**
 * A voice command: a screen to open (JUMP_ACTIVITY) or a task code to run (COMMON). Strategy 1 matches the command anywhere in the spoken text; content keeps that text.
 */
public class VoiceAssistantTask {
    private VoiceTaskType voiceAssistantTaskType;
    private int taskCode;
    private int strategy;
    /**
     * A Class object, not an instance; the target screen is held by type.
     */
    private Class<?> targetActivityClass;
    private String content;

    /**
     * Leaves strategy at 0, which differs from strategy 1, the match-anywhere mode.
     */
    public VoiceAssistantTask(VoiceTaskType voiceAssistantTaskType, int taskCode) {
        this.voiceAssistantTaskType = voiceAssistantTaskType;
        this.taskCode = taskCode;
    }

    public VoiceAssistantTask(VoiceTaskType voiceAssistantTaskType, int taskCode, int strategy) {
        this.voiceAssistantTaskType = voiceAssistantTaskType;
        this.taskCode = taskCode;
        this.strategy = strategy;
    }

    public VoiceAssistantTask(VoiceTaskType voiceAssistantTaskType, Class<?> targetActivityClass) {
        this.voiceAssistantTaskType = voiceAssistantTaskType;
        this.targetActivityClass = targetActivityClass;
    }

    public VoiceTaskType getVoiceAssistantTaskType() {
        return voiceAssistantTaskType;
    }

    public int getTaskCode() {
        return taskCode;
    }

    public int getStrategy() {
        return strategy;
    }

    public Class<?> getTargetActivityClass() {
        return targetActivityClass;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "VoiceAssistantTask{" +
                "voiceAssistantTaskType=" + voiceAssistantTaskType +
                ", taskCode=" + taskCode +
                ", strategy=" + strategy +
                ", targetActivityClass=" + targetActivityClass +
                ", content='" + content + '\'' +
                '}';
    }
}
