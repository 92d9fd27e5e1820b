/*
 * Public-field holder for one streamed answer chunk: an id, object, int created, model, and a list
 * of choices, each with an index, a finish reason and a delta holding role and content.
 */
package com.sollevel.chat.model;

import java.util.List;

public class StreamAiAnswer {
    public String id;
    public String object;
    public int created;
    public String model;
    public List<Choices> choices;

    public static class Choices {

        public int index;
        public Delta delta;
        public String finish_reason;
    }

    public static class Delta {
        public String role;
        public String content;
    }
}
