/*
 * Carries one page of community posts, each with its author, text, images, like count and flag,
 * follow flag and embedded comments of CommentListModle's ListBean type. thumbs and is_thumb have
 * setters, so both can be changed on a post already held in a list, while a post's identity rests
 * on id alone through equals and hashCode.
 */
package com.bravalio.susong.main.service;

import com.bravalio.susong.modle.CommentListModle;

import java.util.List;

/**
 * One page of community posts.
 */
public class CommunityModle {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Two beans are the same post when their ids match, so a page that overlaps an earlier one
     * adds no row twice.
     */
    public static class ListBean {
        private int id;
        private String nickname;
        private String head_img;
        private String text;
        private String time_tran;
        private int thumbs;
        private int is_thumb;
        private int is_follow;
        /**
         * images and images_thumb are two separate lists; nothing here ties their lengths
         * together.
         */
        private List<String> images;
        private List<String> images_thumb;
        private List<CommentListModle.ListBean> comments;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getText() {
            return text;
        }

        public String getTime_tran() {
            return time_tran;
        }

        public int getThumbs() {
            return thumbs;
        }

        public void setThumbs(int thumbs) {
            this.thumbs = thumbs;
        }

        public int getIs_thumb() {
            return is_thumb;
        }

        public void setIs_thumb(int is_thumb) {
            this.is_thumb = is_thumb;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public List<String> getImages() {
            return images;
        }

        public List<String> getImages_thumb() {
            return images_thumb;
        }

        public List<CommentListModle.ListBean> getComments() {
            return comments;
        }

        @Override
        public boolean equals(Object o) {
            // Only id is compared, so two beans with the same id but different text or counts are
            // equal; a HashSet given both keeps the first one added.
            return o instanceof ListBean && ((ListBean) o).id == id;
        }

        @Override
        public int hashCode() {
            // Returning id keeps hashCode consistent with equals: equal ids always give equal
            // hashes.
            return id;
        }
    }
}
