/*
 * Reply to the policy request: a code and the HTML text in obj.privContent.
 */
package com.velmeria.course.entity;

public class PolicyModel {
    public int code;
    public Policy obj;

    public static class Policy {
        public String privContent;
    }
}
