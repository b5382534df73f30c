/*
 * Room type converters that store a ServiceBean column as a Gson JSON string and rebuild the bean
 * from that string when the row is read.
 */
package app.db.entity;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.dravator.basic.dao.model.response.user.ServiceBean;

/**
 * @Description: ServiceBean类型数据，解析json
 */
public class ServiceBeanConverter {

    public Gson gson = new Gson();

    @TypeConverter
    public String serialize(ServiceBean data) {
        return gson.toJson(data);
    }

    /**
     * Gson maps the stored text back onto ServiceBean fields; a null string yields null.
     */
    @TypeConverter
    public ServiceBean deserialize(String json) {
        return gson.fromJson(json, ServiceBean.class);
    }

}
