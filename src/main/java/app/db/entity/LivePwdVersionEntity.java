/*
 * Room entity keyed by the pair of liveId and userId, so each user keeps at most one stored
 * version string per live item.
 */
package app.db.entity;

import androidx.room.Entity;

@Entity(tableName = "live_pwd_ver_table", primaryKeys = {"liveId","userId"})
public class LivePwdVersionEntity {

    public String userId;

    public String liveId;

    public String version;

    // The constructor takes liveId first, then userId, which is the reverse of the field order.
    public LivePwdVersionEntity(String liveId, String userId, String version) {
        this.userId = userId;
        this.liveId = liveId;
        this.version = version;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public String getLiveId() {
        return liveId;
    }

}
