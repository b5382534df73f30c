/*
 * Tracks which channel a lifecycle-bound screen shows and reports enter and leave events for it to
 * the analytics manager. The constructor registers the observer with the owner's lifecycle.
 * onResume begins the provider's channel, onPause ends it, and refreshChannel follows a channel
 * change in between. currentChannel and activeChannels together keep a leave event from being
 * reported without a matching enter.
 */
package app.channel;

import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.dravator.basic.dao.utils.AnalyticsInfoManager;

import java.util.HashMap;

public class ChannelStatisticObserver implements DefaultLifecycleObserver {

    /**
     * May be null; onResume then does nothing and refreshChannel ends the current channel.
     */
    public ChannelProvider provider;

    public String currentChannel;
    /**
     * Channels entered but not yet left; a second endChannel for the same path finds no true entry
     * and reports nothing.
     */
    public final HashMap<String,Boolean> activeChannels = new HashMap<>();

    public ChannelStatisticObserver(LifecycleOwner owner, ChannelProvider provider) {
        owner.getLifecycle().addObserver(this);
        this.provider = provider;
    }

    /**
     * Every call is logged, but an empty path is never sent to analytics.
     */
    public final void reportChannel(String channelPath,boolean isenter){
        LogUtils.i("ChannelStatistic: [" + channelPath + "], isEnter: " + isenter);
        if(!TextUtils.isEmpty(channelPath)) {
            AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady(channelPath,isenter);
        }
    }

    public final void endCurrentChannel(){
        if(!TextUtils.isEmpty(currentChannel)) {
            endChannel(currentChannel);
        }
    }

    public final void beginChannel(String channelPath){
        if(TextUtils.isEmpty(channelPath)) {
            return;
        }
        // The previous channel is not ended here; refreshChannel ends it before calling this.
        currentChannel = channelPath;
        activeChannels.put(channelPath,true);
        reportChannel(channelPath,true);
    }

    public final void endChannel(String channelPath){
        if(TextUtils.isEmpty(channelPath)) {
            return;
        }

        if(Boolean.TRUE.equals(activeChannels.get(channelPath))) {
            activeChannels.remove(channelPath);
            reportChannel(channelPath, false);
        }

        // Cleared even when no leave was reported, so the next resume begins the channel again.
        if(channelPath.equals(currentChannel)) {
            currentChannel = null;
        }
    }

    public void refreshChannel(){
        String channel = provider!=null?provider.getChannelName():"";
        if(!TextUtils.isEmpty(channel)){
            // Example: current "a" and the provider now says "b", so "a" is ended and "b" begun;
            // if it still says "a", nothing is reported.
            if(!TextUtils.isEmpty(currentChannel) && !currentChannel.equals(channel)){
                endCurrentChannel();
            }
            if(!channel.equals(currentChannel)) {
                beginChannel(channel);
            }
        }else{
            // An empty name from the provider counts as leaving the current channel.
            endCurrentChannel();
        }

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        endCurrentChannel();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if(provider==null){
            return;
        }
        String channel = provider!=null?provider.getChannelName():"";
        if(TextUtils.isEmpty(channel)){
            return;
        }
        // After onPause currentChannel is null, so a normal pause and resume always begins the
        // channel again; this only skips a resume while the same channel is still current.
        if(!TextUtils.isEmpty(currentChannel) && currentChannel.equals(channel)){
            // 停留在当前界面，不用做操作
            return;
        }

        beginChannel(channel);
    }

    public interface ChannelProvider {
        String getChannelName();
    }

}
