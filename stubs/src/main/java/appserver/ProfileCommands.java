package appserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The stand-in app server's profile commands: each user's uploaded profile photos. */
public final class ProfileCommands {
    private static final Map<Integer, List<byte[]>> PHOTOS = new ConcurrentHashMap<>();

    private ProfileCommands() {
    }

    static void install(AppServer server) {
        // args {userId, photo: Base64 image}
        server.register("profile_photo_upload", (args, out) -> {
            byte[] photo;
            try {
                photo = Base64.getDecoder().decode(args.optString("photo"));
            } catch (IllegalArgumentException e) {
                return 2;
            }
            if (!args.has("userId") || photo.length == 0)
                return 2;
            PHOTOS.computeIfAbsent(args.getInt("userId"), id -> Collections.synchronizedList(new ArrayList<>())).add(photo);
            return 0;
        });
    }

    public static List<byte[]> photos(int userId) {
        List<byte[]> photos = PHOTOS.get(userId);
        return photos == null ? Collections.<byte[]>emptyList() : new ArrayList<>(photos);
    }
}
