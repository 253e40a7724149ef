package reminders

// The callbacks CallbackAdapter hands a task's outcome to: nothing, or one value (a count, an
// emptiness flag, a boolean).
typealias ReminderCallback = () -> Any?
typealias ReminderActionCallback = () -> Any?
typealias ReminderStateCallback = () -> Any?
typealias ReminderResultCallback = (Any?) -> Any?
typealias ReminderFlagCallback = (Boolean) -> Any?
