// Stand-in for the ButterKnife 8 annotation butterknife.BindView (not served; the served ButterKnife 7 jar has only @Bind).
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field bound to the view with this id; the class's $$ViewBinder does the binding. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
