/*
 * Holds a post's comment rows; each row carries its author's id, nickname and head image, the text
 * in info, and a nickname of the one being answered.
 */
package com.bravalio.susong.modle;

import java.util.List;

/**
 * A post's comments; type 1 is a comment, type 2 a reply to tonickname.
 */
public class CommentListModle {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * 1 and 2 are the described values; nothing here rejects others.
         */
        private int type;
        private int u_id;
        private String nickname;
        private String tonickname;
        private String head_img;
        private String info;

        public int getType() {
            return type;
        }

        public int getU_id() {
            return u_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTonickname() {
            return tonickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getInfo() {
            return info;
        }
    }
}
