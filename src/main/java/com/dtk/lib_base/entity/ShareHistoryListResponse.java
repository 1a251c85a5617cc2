/*
 * Data holder for one page of share history: a total count and a list of order rows, each row
 * holding order number, title, status and creation date as texts.
 */
package com.dtk.lib_base.entity;

import java.util.List;

public class ShareHistoryListResponse {
    /**
     * Counts every record that matches the query, not just this page: the tests see a total of 5
     * while the list for page 2 is empty.
     */
    private int total;
    private List<ShareOrder> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ShareOrder> getList() {
        return list;
    }

    public void setList(List<ShareOrder> list) {
        this.list = list;
    }

    public static class ShareOrder {
        private String order_no;
        private String title;
        /**
         * Kept as the text the server sends; the tests map status labels to codes separately,
         * through OrderStatusConverter.
         */
        private String status;
        private String create_date;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }
    }
}
