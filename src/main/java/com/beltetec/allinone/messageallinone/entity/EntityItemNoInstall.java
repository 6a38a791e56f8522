package com.beltetec.allinone.messageallinone.entity;

/**
 * One entry of the grid. Type 0 is a web service, opened by its name; any other type opens the
 * store page of the package id in link.
 */
public class EntityItemNoInstall {
    private String name;
    private int image;
    private int type;
    private String link;

    public EntityItemNoInstall(String name, int image, int type) {
        this.name = name;
        this.image = image;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
