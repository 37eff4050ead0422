/*
 * Plain data holder for one node of the area tree, set and read only through its accessors; a node
 * carries its children as nested Area objects, so a whole tree can travel as a single root object.
 */
package com.rensanix.noticewithbeidou.network.model;

import java.util.List;

/**
 * One node of the area tree (a bureau, or one of its departments); addressList holds the child
 * areas and is not stored.
 */
public class Area {
    private int id;
    private int parentId;
    private int isParent;
    private String name;
    private String num;
    private List<Area> addressList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getIsParent() {
        return isParent;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<Area> getAddressList() {
        return addressList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes made to that list show through
     * getAddressList.
     */
    public void setAddressList(List<Area> addressList) {
        this.addressList = addressList;
    }
}
