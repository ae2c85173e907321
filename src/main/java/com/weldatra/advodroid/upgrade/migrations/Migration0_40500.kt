/*
 * Moves per-program data stored under a program's id to its identifier, as the migration for
 * version code 40500. migrate first copies the selected program's SCSTATE values into
 * AppPreferences, then saves the cached program list into the injected repository, and for each
 * logged-in program sets it as favorite, enrolls the selected one, and renames its asset directory
 * and SCSTATE file. The order matters: the selected program id and its SCSTATE file are read
 * before the later steps rename that file and clear the stored program data.
 */
package com.weldatra.advodroid.upgrade.migrations

import android.content.Context
import app.consent.AppPreferences
import app.consent.LandingAssets
import app.program.domain.ProgramRepository
import app.storage.AppPreferences as StorageAppPreferences
import app.storage.EncryptedPreferences.readEncrypted
import app.upgrade.MigrationRunner
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.upgrade.Migration
import java.io.File
import javax.inject.Inject

class Migration0_40500 : Migration {

    /**
     * Set by the injection in init, so it is ready before migrate runs.
     */
    @Inject
    lateinit var programsRepository: ProgramRepository

    init {
        // Must run at construction; every repository call below depends on this injection having
        // happened.
        WeldaTraApplication.getAppEntryPoint().inject(this)
    }

    /**
     * copyAllSharedPrefs renames the SCSTATE<id> preference files of the given programs
     * into SCSTATE<identifier>.
     */
    private fun copyAllSharedPrefs(context: Context, loadedPrograms: List<Program>) {
        val sharedPrefsDirectory = File(context.filesDir.parentFile.absolutePath + File.separator + "shared_prefs")
        for (sharedPref in sharedPrefsDirectory.listFiles()) {
            for (program in loadedPrograms) {
                // Matching ignores case and compares the whole file name "SCSTATE" plus the id
                // and extension, so an id that prefixes another id matches only its own file.
                if (sharedPref.name.equals("SCSTATE" + program.id + ".xml", true)) {
                    // Only the id part of the path is swapped, keeping the extension; for example
                    // id 12 and identifier abc turn SCSTATE12.xml into SCSTATEabc.xml.
                    val renamedFilePath = sharedPref.path.replace("SCSTATE" + program.id, "SCSTATE" + program.identifier, true)
                    sharedPref.renameTo(File(renamedFilePath))
                }
            }
        }
    }

    /**
     * Copies the stored values of the program's SCSTATE preference file into AppPreferences,
     * reading string values through readEncrypted with a null default.
     */
    private fun copySharedPrefs(programId: String?) {
        // Without a program id there is no SCSTATE file to read, so nothing is copied.
        if(programId.isNullOrBlank()) { return }

        val prefName =  "SCSTATE" + programId
        val sharedPreferences = WeldaTraApplication.getInstance().getSharedPreferences(prefName, Context.MODE_PRIVATE)

        val assistantBootstrap = readEncrypted("assistant_bootstrap", sharedPreferences, null)
        AppPreferences.setAssistantBootstrap(assistantBootstrap)

        val assistantCommandPromptLabel = readEncrypted("assistant_command_prompt_label", sharedPreferences, null)
        AppPreferences.setAssistantCommandPromptLabel(assistantCommandPromptLabel)

        val assistantAvatarImageUrl = readEncrypted("assistant_avatar_image_url", sharedPreferences, null)
        AppPreferences.setAssistantAvatarImageUrl(assistantAvatarImageUrl)

        val contentSettings = readEncrypted("content_settings", sharedPreferences, null)
        AppPreferences.setContentSettings(contentSettings)

        val programMembershipId = readEncrypted("program_membership_id", sharedPreferences, null)
        AppPreferences.setProgramMembershipId(null, programMembershipId)

        val deviceToken = readEncrypted("device_token", sharedPreferences, null)
        AppPreferences.setDeviceToken(deviceToken)

        // Flag values are stored unencrypted and fall back to false when the key is absent.
        val fingerprintLockout = sharedPreferences.getBoolean("fingerprint_lockout", false)
        AppPreferences.setFingerprintLockout(null, fingerprintLockout)

        val htmlText = readEncrypted("html_text", sharedPreferences, null)
        AppPreferences.setHtmlText(htmlText)

        val dontShowPrivateUserDialog = sharedPreferences.getBoolean("dont_show_private_user_dialog", false)
        AppPreferences.setDontShowPrivateUserDialog(null, dontShowPrivateUserDialog)

        val profileId = readEncrypted("profile_id", sharedPreferences, null)
        AppPreferences.setProfileId(null, profileId)

        val feedFilters = readEncrypted("feed_filters", sharedPreferences, null)
        AppPreferences.setFeedFiltersRaw(feedFilters)

        val programMembershipStatus = readEncrypted("program_membership_status", sharedPreferences, null)
        AppPreferences.setProgramMembershipStatus(null, programMembershipStatus)

        val registeredPushNotificationWithServer = sharedPreferences.getBoolean("registered_push_notification_with_server", false)
        AppPreferences.setRegisteredPushNotificationWithServer(registeredPushNotificationWithServer)

        val sessionGuardRemind = sharedPreferences.getBoolean("session_guard_remind", false)
        AppPreferences.setSessionGuardRemind(null, sessionGuardRemind)

        val sessionGuardEnabled = sharedPreferences.getBoolean("session_guard_enabled", false)
        AppPreferences.setSessionGuardEnabled(null, sessionGuardEnabled)

        val sessionId = readEncrypted("session_id", sharedPreferences, null)
        AppPreferences.setSessionId(null, sessionId)

        val sessionType = readEncrypted("session_type", sharedPreferences, null)
        AppPreferences.setSessionType(null, sessionType)

        val programToolbarIsDark = sharedPreferences.getBoolean("program_toolbar_is_dark", false)
        AppPreferences.setProgramToolbarIsDark(programToolbarIsDark)

        // An absent colour is read as -1 and passed on unchanged.
        val programToolbarTitleColor = sharedPreferences.getInt("program_toolbar_title_color", -1)
        AppPreferences.setProgramToolbarTitleColor(null, programToolbarTitleColor)

        val biometricAuth = sharedPreferences.getBoolean("biometric_auth", false)
        AppPreferences.setBiometricAuth(biometricAuth)
    }

    /**
     * Moves the program's external asset file or directory from its id name to its identifier
     * name; a missing one is skipped.
     */
    private fun renameProgramDir(context: Context, program: Program) {
        val programFile = LandingAssets.getExternalFile(context, program.id)
        if(programFile.exists()) {
            programFile.renameTo(LandingAssets.getExternalFile(context, program.identifier))
        }
    }

    /**
     *  Store every loaded and logged in program in the programs repository
     */
    private fun storeLoadedPrograms(context: Context) {
        // Null when no program response is stored, which skips all program migration below.
        val programs = StorageAppPreferences.getProgramResponse()?.programs

        if(!programs.isNullOrEmpty()) {
            // Ids of the cached programs, used to skip logged-in programs that are already in the
            // list.
            val oldPrograms = programs.map { it.id }

            // merge the logged in programs that are missing from the loaded programs
            val logged = StorageAppPreferences.getLoggedInPrograms()
            for (loggedProgram in logged) {
                if (!oldPrograms.contains(loggedProgram.id)) {
                    programs.add(loggedProgram)
                }
            }

            // Saves the cached programs together with the logged-in programs that were missing
            // from them.
            programsRepository.savePrograms(programs)

            // also store all logged in programs with their identifiers
            storeLoggedPrograms(context)
        }
    }
    
    private fun storeLoggedPrograms(context: Context) {
        // An empty or null list skips all per-program steps, but the program data is still cleared
        // below.
        val logged = StorageAppPreferences.getLoggedInPrograms()
        if(!logged.isNullOrEmpty()) {
            for (program in logged) {
                // The subscription is started here and no result or error is handled.
                programsRepository.setFavorite(program.identifier, true).subscribe()

                // enroll in the program that is currently selected
                if (StorageAppPreferences.getProgramId().contentEquals(program.id)) {
                    // Only the program whose id matches the stored selected id is enrolled, keyed
                    // by both id and identifier.
                    programsRepository.enrollInProgram(program.id, program.identifier).subscribe()
                }

                // We need to change every existing <content id dir> to <identifier> dir
                renameProgramDir(context, program)
            }
            // Renames the SCSTATE files only after every logged-in program has been processed.
            copyAllSharedPrefs(context, logged)
        }
        // finally clear the stored program data
        StorageAppPreferences.clearProgramData()
    }
    
    override fun migrate(context: Context, fromVersionCode: Int) {
        // If version is more recent than here, do not perform this upgrade
        if (fromVersionCode > versionCode) {
            // For example, a previous version 40510 skips this migration, while 0 (a forced rerun)
            // performs it.
            return
        }

        // Read before storeLoadedPrograms, which may clear the stored program data.
        val programId = StorageAppPreferences.getProgramId()
        // Has to come before storeLoadedPrograms, which renames SCSTATE<id> to SCSTATE<identifier>
        // and would leave this lookup without a file.
        copySharedPrefs(programId)

        storeLoadedPrograms(context)
    }

    override fun getVersionCode(): Int {
        // Serves as the versionCode compared in migrate.
        return 40500
    }

    override fun updateDeviceToken(context: Context) {
        // Hands this migration and the context to MigrationRunner.
        MigrationRunner.runMigration(this, context)
    }
    
}
