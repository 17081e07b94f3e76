// Stand-in for iFlytek SparkChain's Memory (vendor AAR, served by no registry): the conversation
// window an LLM keeps, as question and answer rounds.
package com.iflytek.sparkchain.core;

import java.util.ArrayDeque;
import java.util.Deque;

public final class Memory {
    private final int maxRounds;
    private final Deque<String[]> rounds = new ArrayDeque<>();

    private Memory(int maxRounds) {
        this.maxRounds = maxRounds;
    }

    public static Memory windowMemory(int maxRounds) {
        return new Memory(Math.max(1, maxRounds));
    }

    synchronized void add(String question, String answer) {
        rounds.addLast(new String[]{question, answer});
        while (rounds.size() > maxRounds) {
            rounds.removeFirst();
        }
    }

    synchronized int size() {
        return rounds.size();
    }

    synchronized void clear() {
        rounds.clear();
    }
}
