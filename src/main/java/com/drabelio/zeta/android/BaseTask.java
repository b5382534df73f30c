/*
 * Gives a task its engine and input attributes through onEvent2, collects outputs in a results
 * map, and reports the end of the task to the engine as a TaskResult. The completion methods
 * (completeWithSuccess, completeWithFailure, retryTask and sendResult) all call
 * listener.handleResult, so onEvent2 must run between construction or finish and any completion.
 * setStatus stores the retry index that retryTask puts into its message. finish empties the
 * attributes and drops the engine.
 */
package com.drabelio.zeta.android;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseTask implements ViewController {
    /**
     * Set by onEvent2 and set to null by finish; every completion method dereferences it without a
     * check.
     */
    public TaskEngine listener;
    public HashMap<String,Object> attributes = new HashMap<>();
    public int retryIndex;
    public String taskName = getClass().getName();
    public HashMap<String, Object> results = new HashMap<>();

    /**
     * The cast is unchecked, so the caller's target type decides the cast; a wrong type fails with
     * ClassCastException where the value is assigned. A missing key and a key stored with a null
     * value both give null.
     */
    public <T>  T getAttribute(String key)
    {
        if(attributes.containsKey(key)){
            return (T) attributes.get(key);
        }else{
            return null;
        }
    }


    @Override
    public void setProgress(int progress){}

    /**
     * Clears the listener, so completeWith* and sendResult need onEvent2 to be called again before
     * use.
     */
    @Override
    public void finish() {
        attributes.clear();
        listener = null;
    }

    @Override
    public int getProgress() {
        // Always -1, and setProgress ignores its argument, so this task keeps no progress value.
        return -1;
    }

    /**
     * Requires onEvent2 first. The results map is handed over as the payload.
     */
    public void completeWithSuccess(){
        TaskResult result = TaskResult.success(results);
        listener.handleResult(result);
    }

    public void completeWithFailure(){
        TaskResult result = TaskResult.failure(results);
        listener.handleResult(result);
    }

    /**
     * Reports a retry with code "10000". The message includes the retry index stored by
     * setStatus.
     */
    public void retryTask()
    {
        sendResult(TaskResult.TaskResultStatus.TASK_RESULT_RETRY, "10000", taskName+" task retry, the retry index: "+ retryIndex);
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns the results field itself, so changes made through the returned map show up in
        // later results.
        return results;
    }

    @Override
    public void setStatus(int status) {
        retryIndex = status;
    }

    @Override
    public void onEvent2(TaskEngine taskEngine, HashMap<String, Object> objectMap) {
        listener = taskEngine;
        if(objectMap != null) {
            // Merges into the existing attributes: a key given again is overwritten, and keys from
            // earlier calls stay until finish.
            attributes.putAll(objectMap);
        }
    }

    public void sendResult(TaskResult.TaskResultStatus status, String errorCode, String errorMsg) {
        TaskResult result = new TaskResult(status ,errorCode, errorMsg);
        // The result carries an explicit status, code and message, plus all current results
        // entries in its extras.
        result.extras.putAll(results);
        listener.handleResult(result);
    }

    public <T> void putResultByType(T value){
        // The key is the runtime class name, e.g. a String value is stored under
        // "java.lang.String"; a null value throws NullPointerException here, before putResult's
        // null check.
        putResult(value.getClass().getName(), value);
    }

    public <T> void putResult(String key, T value){
        // TextUtils.isEmpty is true for both null and "", so null values and null or empty keys
        // are dropped without notice.
        if(value == null || TextUtils.isEmpty(key))
            return;
        results.put(key,value);
    }
}
