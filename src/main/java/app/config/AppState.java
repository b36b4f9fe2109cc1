package app.config;

public class AppState {
}
