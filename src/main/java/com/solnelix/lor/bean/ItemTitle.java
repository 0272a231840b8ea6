/*
 * A plain id/title pair. Its fields are package-private, so classes in this package can read them
 * without going through the getters.
 */
package com.solnelix.lor.bean;

public class ItemTitle {
    String id;
    String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
