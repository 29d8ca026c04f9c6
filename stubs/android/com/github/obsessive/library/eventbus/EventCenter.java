package com.github.obsessive.library.eventbus;

/**
 * Stand-in for the obsessive library's event bus message; only its type is named.
 */
public class EventCenter {
}
