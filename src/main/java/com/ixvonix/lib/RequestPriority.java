package com.ixvonix.lib;

/**
 * Request priority。
 */
public enum RequestPriority {LOW, NORMAL, HIGH, IMMEDIATE}
