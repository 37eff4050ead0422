package com.rensanix.noticewithbeidou.network.model;

/**
 * The HTML content of one notice, stored in the DetailInfo table under the notice's id.
 */
public class DetailInfo {
    /**
     * The notice's id, which is also the key of this row.
     */
    public int id;
    public String comment;
}
