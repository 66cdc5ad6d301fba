/*
 * Runs a report upload off the main thread. The constructor captures every form value, and
 * doInBackground passes them to FactService.upload. onPostExecute then hands the reply, possibly
 * null, to FactService.report, which notifies the handler.
 */
package com.eldero.android.base.fact.data;

import android.os.AsyncTask;

import java.io.File;

/**
 * 后台上传报料，结果交给 FactService 的 handler
 */
public class SubmitTask extends AsyncTask<String, Void, String> {
    private FactService factService;
    private String userId;
    private String content;
    private File[] files;
    private String sortId;
    private String submitType;
    private String contact;

    public SubmitTask(FactService factService, String userId, String content, File[] files, String sortId,
                      String submitType, String contact) {
        this.factService = factService;
        this.userId = userId;
        this.content = content;
        this.files = files;
        this.sortId = sortId;
        this.submitType = submitType;
        this.contact = contact;
    }

    /**
     * The execute arguments are ignored; all inputs come from the constructor.
     */
    @Override
    protected String doInBackground(String... params) {
        return factService.upload(userId, content, files, sortId, submitType, contact);
    }

    @Override
    protected void onPostExecute(String reply) {
        factService.report(reply);
    }
}
