/*
 * Plain holder of a role and a content string, with public fields.
 */
package com.sollevel.chat.model;

public class Message {
    public String role;
    public String content;
}
