// Stand-in for gson's field-name annotation under an obfuscated name: value() is the field's
// JSON name, read by qrdcb.zr.qih.ahurol.
package qrdcb.zr.qih.mbfct;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface rl {
    String value();
}
