/*
 * Room entity whose rows are unique on the combined giftId and userId pair.
 */
package app.db.entity;

import androidx.room.Entity;

@Entity(tableName = "reward_gift_record_table", primaryKeys = {"giftId","userId"})
public class RewardGiftRecordEntity {

    public String giftId;

    public String userId;
}
