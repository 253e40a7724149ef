/*
 * Click action that reports one chosen option to a single Function1 callback, selected by mode.
 * Modes 0 to 2 pass participant-tier strings. Mode 3 passes an access string that depends on the
 * current time. Modes 4 to 28 and the default pass small Integer values that restart at 0 several
 * times. Any throwable raised inside, including the checked ParseException from mode 3, leaves
 * invoke unchanged through rethrow.
 */
package app.ui.screens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ParticipantCountAction implements Function0 {
    public final int mode;
    public final Function1 callback;

    public ParticipantCountAction(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public java.lang.Object invoke() {
        // The try block exists so that the checked ParseException declared by
        // SimpleDateFormat.parse can leave invoke, which declares no checked exceptions.
        try {
            switch (mode) {
                case 0:
                    // Modes 0 to 3 send Strings and all other modes send Integers, so whatever
                    // consumes the callback must accept both types.
                    callback.invoke("participants_10");
                    break;
                case 1:
                    callback.invoke("participants_100");
                    break;
                case 2:
                    callback.invoke("participants_1000");
                    break;
                case 3:
                    // Pro access up to the cutoff date, the standard plan afterwards.
                    Date date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse("08-10-2023");
                    // Fixing Locale.US keeps the numeric day-month-year pattern parsing the same
                    // under any device locale. The time zone is still the default one, so the
                    // cutoff is midnight at the start of that day in local time. A new formatter
                    // per call avoids sharing SimpleDateFormat, which is not thread-safe.
                    Function1 handler = callback;
                    // If date were null, this check would be skipped and control would fall
                    // through to access_pro_standard.
                    if (date != null) {

                        // Date.after is strict, so at exactly the parsed midnight after returns
                        // false and access_pro is still sent.
                        if (!new Date().after(date)) {
                            handler.invoke("access_pro");
                            // This break leaves the switch, so access_pro_standard below is not
                            // sent as well.
                            break;
                        }
                    }
                    // Reached when the current time is past the cutoff or date is null.
                    handler.invoke("access_pro_standard");
                    break;
                case 4:
                    // Modes 4 to 9 pass their own mode number; for example, mode 6 passes 6.
                    Integer intObject5 = 4;
                    callback.invoke(intObject5);
                    break;
                case 5:
                    Integer intObject4 = 5;
                    callback.invoke(intObject4);
                    break;
                case 6:
                    Integer intObject3 = 6;
                    callback.invoke(intObject3);
                    break;
                case 7:
                    Integer intObject2 = 7;
                    callback.invoke(intObject2);
                    break;
                case 8:
                    Integer intObject6 = 8;
                    callback.invoke(intObject6);
                    break;
                case 9:
                    Integer intObject7 = 9;
                    callback.invoke(intObject7);
                    break;
                case 10:
                    // The values restart here: modes 10 to 17 pass the mode minus 10, so mode 13
                    // passes 3.
                    Integer intObject8 = 0;
                    callback.invoke(intObject8);
                    break;
                case 11:
                    Integer intObject9 = 1;
                    callback.invoke(intObject9);
                    break;
                case 12:
                    Integer intObject10 = 2;
                    callback.invoke(intObject10);
                    break;
                case 13:
                    Integer intObject11 = 3;
                    callback.invoke(intObject11);
                    break;
                case 14:
                    Integer intObject12 = 4;
                    callback.invoke(intObject12);
                    break;
                case 15:
                    Integer intObject13 = 5;
                    callback.invoke(intObject13);
                    break;
                case 16:
                    Integer intObject14 = 6;
                    callback.invoke(intObject14);
                    break;
                case 17:
                    Integer intObject15 = 7;
                    callback.invoke(intObject15);
                    break;
                case 18:
                    // Modes 18 to 21 pass the mode minus 18, which gives 0 to 3.
                    Integer intObject16 = 0;
                    callback.invoke(intObject16);
                    break;
                case 19:
                    Integer intObject17 = 1;
                    callback.invoke(intObject17);
                    break;
                case 20:
                    Integer intObject18 = 2;
                    callback.invoke(intObject18);
                    break;
                case 21:
                    Integer intObject19 = 3;
                    callback.invoke(intObject19);
                    break;
                case 22:
                    // Modes 22 to 24 pass 0 to 2.
                    Integer intObject20 = 0;
                    callback.invoke(intObject20);
                    break;
                case 23:
                    Integer intObject21 = 1;
                    callback.invoke(intObject21);
                    break;
                case 24:
                    Integer intObject22 = 2;
                    callback.invoke(intObject22);
                    break;
                case 25:
                    // Mode 25 passes 0, and mode 26 below breaks the pattern by passing 10.
                    Integer intObject23 = 0;
                    callback.invoke(intObject23);
                    break;
                case 26:
                    Integer intObject24 = 10;
                    callback.invoke(intObject24);
                    break;
                case 27:
                    // Modes 27 and 28 pass 1 and 2. The default passes 3, so any unlisted mode,
                    // negative ones included, sends 3.
                    Integer intObject25 = 1;
                    callback.invoke(intObject25);
                    break;
                case 28:
                    Integer intObject26 = 2;
                    callback.invoke(intObject26);
                    break;
                default:
                    Integer intObject27 = 3;
                    callback.invoke(intObject27);
                    break;
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // rethrow always throws, so its return value is never used. The throw keyword only
            // lets the catch block end without a return statement.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is unchecked after
        // erasure, so the original throwable is thrown as it is, checked or not.
        throw (T) thrown;
    }
}
