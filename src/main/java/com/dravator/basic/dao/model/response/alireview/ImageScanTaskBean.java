/*
 * Assembles a list of scene names and a list of tasks, each task holding a content string and a
 * URL. Values go in through setters only, and the setters keep the lists they are given rather
 * than copies.
 */
package com.dravator.basic.dao.model.response.alireview;

import java.util.ArrayList;

/**
 * Server data "image scan task bean"; field names are the JSON keys.
 */
public class ImageScanTaskBean {
    private ArrayList<String> scenes;
    private ArrayList<ImageScanTaskBean.TasksBean> tasks;

    public void setScenes(ArrayList<String> scenes) {
        this.scenes = scenes;
    }

    public void setTasks(ArrayList<ImageScanTaskBean.TasksBean> tasks) {
        this.tasks = tasks;
    }

    public static class TasksBean {
        private String content;
        private String url;

        public void setContent(String content) {
            this.content = content;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
