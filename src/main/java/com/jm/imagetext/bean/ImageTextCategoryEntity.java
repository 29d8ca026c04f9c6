/*
 * Holds the category list that initializePagerViews turns into tabs. Each entry's name is the tab
 * text, while its id and sort go with every list request for that category. type is kept but has
 * no getter.
 */
package com.jm.imagetext.bean;

import java.util.List;

/**
 * A category list, as the category JSON gives it: {"list":[{"id","type","name","sort"}]}. Type
 * "1" is an image category, "0" a text category.
 */
public class ImageTextCategoryEntity {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String id;
        private String type;
        private String name;
        private String sort;

        public ListEntity(String id, String type, String name, String sort) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.sort = sort;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }
    }
}
