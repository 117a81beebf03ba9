/*
 * Holds the category tree of the material circle: top-level categories, each with an id, a name
 * and an optional child list. Only ChildBean is Parcelable, so a single sub-category can be put
 * into a Bundle while the outer levels stay plain parsed data.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 素材圈分类：一级分类（categories），各带其子分类（child，可为空）。
 */
public class ThingsCategoryBean {
    private ArrayList<CategoriesBean> categories;

    public ArrayList<CategoriesBean> getCategories() {
        return categories;
    }

    public static class CategoriesBean {
        private String id;
        private String name;
        private ArrayList<ChildBean> child;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ArrayList<ChildBean> getChild() {
            return child;
        }

        /**
         * 子分类；Parcelable, as it travels in a page's arguments.
         */
        public static class ChildBean implements Parcelable {
            private String id;
            private String name;

            public ChildBean(String id, String name) {
                this.id = id;
                this.name = name;
            }

            /**
             * Reads the fields in the order writeToParcel writes them, id then name; changing one
             * order without the other swaps the two values.
             */
            protected ChildBean(Parcel in) {
                id = in.readString();
                name = in.readString();
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so no special content flags are reported.
                return 0;
            }

            /**
             * Parcelable requires CREATOR: the framework uses it to rebuild ChildBean objects and
             * arrays when it reads them back from a Bundle.
             */
            public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
                @Override
                public ChildBean createFromParcel(Parcel in) {
                    return new ChildBean(in);
                }

                @Override
                public ChildBean[] newArray(int size) {
                    return new ChildBean[size];
                }
            };
        }
    }
}
