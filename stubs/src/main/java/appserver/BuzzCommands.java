package appserver;

/** The stand-in app server's buzz commands, answered from its seed data. */
final class BuzzCommands {
    private BuzzCommands() {
    }

    static void install(AppServer server) {
    }
}
