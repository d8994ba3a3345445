/*
 * Stand-in for Google Play Games leaderboards, which this project cannot fetch. The best score of
 * each leaderboard id is kept in the app's SharedPreferences. The leaderboard screens are Intents
 * with an extra for each leaderboard shown: its id, with its best score.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class LeaderboardsClient {
    private static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

    private final SharedPreferences scores;

    LeaderboardsClient(Context context) {
        scores = context.getSharedPreferences("leaderboards", Context.MODE_PRIVATE);
    }

    public void submitScore(String leaderboardId, long score) {
        if (score > scores.getLong(leaderboardId, -1)) {
            scores.edit().putLong(leaderboardId, score).apply();
        }
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARDS).putExtra(leaderboardId, scores.getLong(leaderboardId, -1)));
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        Intent intent = new Intent(ACTION_SHOW_LEADERBOARDS);
        for (Map.Entry<String, ?> score : scores.getAll().entrySet()) {
            intent.putExtra(score.getKey(), (Long) score.getValue());
        }
        return Tasks.forResult(intent);
    }
}
