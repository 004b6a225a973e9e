package com.belmevan.gasdeliveryapp.expandablelist;

import java.util.ArrayList;

/**
 * One top-level entry of the help list (not JSON): a name and its sub-categories, each of which
 * holds its items.
 */
public class Product {
    private String pName;
    private ArrayList<SubCategory> mSubCategoryList;

    public Product(String pName, ArrayList<SubCategory> mSubCategoryList) {
        this.pName = pName;
        this.mSubCategoryList = mSubCategoryList;
    }

    /**
     * @return The pName
     */
    public String getpName() {
        return pName;
    }

    /**
     * @return The mSubCategoryList
     */
    public ArrayList<SubCategory> getmSubCategoryList() {
        return mSubCategoryList;
    }

    public static class SubCategory {
        private String pSubCatName;
        private ArrayList<ItemList> mItemListArray;

        public SubCategory(String pSubCatName, ArrayList<ItemList> mItemListArray) {
            this.pSubCatName = pSubCatName;
            this.mItemListArray = mItemListArray;
        }

        /**
         * @return The pSubCatName
         */
        public String getpSubCatName() {
            return pSubCatName;
        }

        /**
         * @return The mItemListArray
         */
        public ArrayList<ItemList> getmItemListArray() {
            return mItemListArray;
        }

        public static class ItemList {
            private String itemName;
            private String itemPrice;

            public ItemList(String itemName, String itemPrice) {
                this.itemName = itemName;
                this.itemPrice = itemPrice;
            }

            /**
             * @return The itemName
             */
            public String getItemName() {
                return itemName;
            }

            /**
             * @return The itemPrice
             */
            public String getItemPrice() {
                return itemPrice;
            }
        }
    }
}
