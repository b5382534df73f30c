/*
 * Room type converter that writes a MiniProgramBean column as the JSON string Gson produces for
 * it.
 */
package app.db.entity;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.dravator.basic.dao.model.response.user.MiniProgramBean;

/**
 * @Description: MiniProgramBean类型数据，转为json
 */
public class MiniProgramBeanConverter {

    /**
     * One Gson instance per converter object, reused for every call.
     */
    public Gson gson = new Gson();

    @TypeConverter
    public String serialize(MiniProgramBean data) {
        return gson.toJson(data);
    }

}
