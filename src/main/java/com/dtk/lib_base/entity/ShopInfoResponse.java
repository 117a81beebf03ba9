/*
 * Wraps the shop under a shop field, matching the answer's nesting, so every shop value is reached
 * through getShop().
 */
package com.dtk.lib_base.entity;

/**
 * The shop of a goods: name, logo and its three scores (description, service, shipping).
 */
public class ShopInfoResponse {
    private Shop shop;

    public Shop getShop() {
        return shop;
    }

    public static class Shop {
        private String shop_name;
        private String shop_logo;
        /**
         * The three scores are strings as sent, so they can be shown without number formatting but
         * must be parsed before comparing them.
         */
        private String desc_score;
        private String service_score;
        private String ship_score;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public String getDesc_score() {
            return desc_score;
        }

        public String getService_score() {
            return service_score;
        }

        public String getShip_score() {
            return ship_score;
        }
    }
}
