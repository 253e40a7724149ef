/*
 * Compose content callback with two constructors that store different argument shapes in the same
 * fields, plus a mode that tells invoke how to cast them back. The six-argument constructor sets
 * mode 0, and invoke passes the fields to Q3.e.c. The seven-argument one sets mode 1, and invoke
 * passes them to AppSupport.m. In mode 0 the field names do not match their contents: settings
 * holds a Function1, key holds the value string, and value and option hold the label and extra
 * strings.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import app.support3.AppSupport;

import kotlin.Unit;

public final class SettingsActionRunner implements Function2 {
    public final int mode;
    public final Function0 action;
    public final Object settings;
    public final Object value;
    public final Object option;
    public final String key;
    public final int count;

    public SettingsActionRunner(Function0 action,
            Function1 action1,
            String value,
            String label,
            String extra,
            int flags) {
        this.mode = 0;
        this.action = action;
        this.settings = action1;
        this.key = value;
        this.value = label;
        this.option = extra;
        // In mode 0, count holds the flags argument, which invoke ORs with 1 before calling
        // updateChangedFlags.
        this.count = flags;
    }

    public SettingsActionRunner(S1.C_2 settings,
            Function0 action,
            Function0 value,
            s9.A_2 option,
            String key,
            int flags,
            int count) {
        this.mode = 1;
        this.settings = settings;
        this.action = action;
        this.value = value;
        this.option = option;
        this.key = key;
        // In mode 1, count is passed as a separate trailing argument after the changed-flags value
        // and is not merged into it.
        this.count = count;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        int mode = this.mode;
        M.o_2 varComposer0 = (M.o_2) p1;
        // Each branch casts the fields back to the types its own constructor stored. Since each
        // constructor fixes mode, a field never reaches the other branch's casts.
        switch (mode) {
            case 0:
                ((Integer) p2).intValue();
                // For flags 6 the call receives updateChangedFlags(7), since 6 | 1 = 7. The low
                // bit is set whatever flags holds.
                Q3.e.c(action,
                        (Function1) settings,
                        key,
                        (String) value,
                        (String) option,
                        varComposer0,
                        RecomposeScopeImplKt.updateChangedFlags(count | 1));
                break;
            default:
                ((Integer) p2).getClass();
                AppSupport.m((S1.C_2) settings,
                        action,
                        (Function0) value,
                        (s9.A_2) option,
                        key,
                        varComposer0,
                        RecomposeScopeImplKt.updateChangedFlags(1),
                        count);
                break;
        }
        return Unit.a;
    }
}
