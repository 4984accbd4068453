package notification

/** The texts of the local reminders; a notification's "notification" extra is its 1-based index here. */
object NotificationCfg {
    private val texts = listOf("作物成熟啦，快来收获吧", "今日奖励还没领取哦", "农场有新任务等你完成")

    fun getTexts(): List<String>? = texts
}
