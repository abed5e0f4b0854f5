package appserver;

/** The stand-in app server's profile commands, answered from its seed data. */
final class ProfileCommands {
    private ProfileCommands() {
    }

    static void install(AppServer server) {
    }
}
