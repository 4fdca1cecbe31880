/*
 * Holds a list of PushData entries plus a timestamp, read from JSON by an ahurol parser. After
 * parsing, fromJSON rewrites each PopType value into a list of Long so that callers get one
 * numeric form. A plain digit string, a JSON array string, a Long and any other value are each
 * handled by their own branch.
 */
package com.weldario.play.notification;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.util.NumberParser;
import com.util.ReflectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import qrdcb.zr.qih.ahurol;

/**
 * @Description: 推送数据列表
 */
@Keep
public class PushDataList {

    @qrdcb.zr.qih.mbfct.rl("list")
    private List<PushData> list = new ArrayList<>();

    @qrdcb.zr.qih.mbfct.rl("ts")
    private long ts;

    public List<PushData> getList() {
        return list;
    }

    public void setList(List<PushData> list) {
        this.list = list;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    /**
     * 解析JSON字符串
     */
    public static PushDataList fromJSON(String jsonStr) {
        // On any exception the method returns whatever was assigned: null if parsing failed, or
        // the parsed object with entries normalized only up to the failing point.
        PushDataList dataList = null;
        try {
            ahurol parser = new ahurol();
            dataList = parser.cuqy(jsonStr, PushDataList.class);

            for (int i = 0; i < dataList.getList().size(); i ++) {
                PushData pushData = dataList.getList().get(i);
                List<PushData.PopType> popTypes = pushData.getPopTypes();
                if (popTypes == null) {
                    continue;
                }

                for (int j = 0; j < popTypes.size(); j ++) {
                    PushData.PopType popType = popTypes.get(j);
                    Object popValue = popType.getValue();
                    // "42" is digits only and becomes [42]; "[1,2]" is not, so it is parsed as a
                    // Long array and becomes [1, 2].
                    if (popValue instanceof String) {
                        String strValue = (String) popValue;
                        if (!TextUtils.isDigitsOnly(strValue)) {
                            try {
                                Long[] tempArr = parser.cuqy(strValue, Long[].class);
                                popType.setLongValues(Arrays.asList(tempArr));
                            } catch (Exception e) {
                                // not a JSON array of numbers; leave the values unset
                            }
                        } else {
                            Long longVal = NumberParser.parseLong(strValue);
                            popType.setLongValues(Arrays.asList(longVal));
                        }
                    } else if (popValue instanceof Long) {
                        Long longVal = (Long) popValue;
                        popType.setLongValues(Arrays.asList(longVal));
                    } else {
                        // Any other value, including null, is passed to ReflectUtils.invokeMethod
                        // with the method name setLongValues and Long.class.
                        ReflectUtils.invokeMethod(popType, "setLongValues", popValue, Long.class);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataList;
    }
}
