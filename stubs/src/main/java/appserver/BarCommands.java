package appserver;

/** The stand-in app server's bar commands, answered from its seed data. */
final class BarCommands {
    private BarCommands() {
    }

    static void install(AppServer server) {
    }
}
