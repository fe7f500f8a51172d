/*
 * Stand-in for OkGo 3.x (com.lzy.okgo): how far a download has come.
 */
package com.lzy.okgo.model;

/**
 * Only fraction is filled here; the real Progress also carries sizes, speed and status.
 */
public class Progress {
    /** Share done, from 0 to 1. */
    public float fraction;
}
