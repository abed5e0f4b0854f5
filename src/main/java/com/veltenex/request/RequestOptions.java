package com.veltenex.request;

import java.util.concurrent.atomic.AtomicLong;

/** Identifies one request; two options are equal when their ids are. */
public class RequestOptions {
    /**
     * Shared by all instances, so generated ids run "1", "2" and onward across the process.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private final String id;

    public RequestOptions() {
        this(String.valueOf(NEXT_ID.getAndIncrement()));
    }

    public RequestOptions(String id) {
        // A given id can equal a generated one; new RequestOptions("1") equals the first default
        // instance.
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RequestOptions && id.equals(((RequestOptions) other).id);
    }

    @Override
    public int hashCode() {
        // Hashes by id to match equals, so options work as map keys.
        return id.hashCode();
    }
}
