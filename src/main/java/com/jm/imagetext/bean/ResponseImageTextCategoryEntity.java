/*
 * Items carry an image URL for the image picker and content for the text picker; refreshListData
 * and addMoreListData put each page's list into the adapter whole.
 */
package com.jm.imagetext.bean;

import java.util.List;

/**
 * One page of the list reply: {"list":[{"id","image","content"}]}; the id is not kept.
 */
public class ResponseImageTextCategoryEntity {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String image;
        private String content;

        public String getImage() {
            return image;
        }

        public String getContent() {
            return content;
        }
    }
}
