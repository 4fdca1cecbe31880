// Stand-in for Gson under an obfuscated name, handing on to com.google.gson. Field names come
// from the @rl annotation when present; whole numbers read into Object fields come back as Long.
package qrdcb.zr.qih;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import qrdcb.zr.qih.mbfct.rl;

public class ahurol {

    private final Gson gson;

    public ahurol() {
        gson = new GsonBuilder()
                .setFieldNamingStrategy(field -> {
                    rl name = field.getAnnotation(rl.class);
                    return name != null ? name.value() : field.getName();
                })
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .create();
    }

    // toJson
    public String kmhs(Object src) {
        return gson.toJson(src);
    }

    // fromJson; bad JSON throws gson's JsonSyntaxException (a RuntimeException).
    public <T> T cuqy(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
