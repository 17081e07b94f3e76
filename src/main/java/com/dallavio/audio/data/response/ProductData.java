package com.dallavio.audio.data.response;

/**
 * One product of the discovery product list: its id, product id, name, picture and the page with
 * its instructions.
 */
public class ProductData {
    private String id;
    private String pid;
    private String name;
    private String image;
    private String instructionsPage;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getInstructionsPage() {
        return instructionsPage;
    }

    @Override
    public String toString() {
        return "ProductData{id=" + id + ", pid=" + pid + ", name=" + name + ", image=" + image + ", instructionsPage=" + instructionsPage + "}";
    }
}
