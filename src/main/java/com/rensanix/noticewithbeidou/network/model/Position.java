package com.rensanix.noticewithbeidou.network.model;

/**
 * The area the server finds for a reported position; name is null outside every area.
 */
public class Position {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    /**
     * Null when the position lies outside every area. Check before showing it.
     */
    public String getName() {
        return name;
    }
}
