/*
 * Turns a list of programs into program cards for the list adapters, and can move the currently
 * selected program to the top. Each card carries the program's name, brand name, icon image URL,
 * the program itself and its position in the input list.
 */
package app.programlist.util;

import com.weldatra.advodroid.model.Program;

import app.consent.AppPreferences;
import app.ui.binding.ProgramCard;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProgramListItems {

    public static List<ProgramCard> buildProgramItems(List<Program> programs, boolean prioritizeSelected) {
        List<ProgramCard> programItems = new ArrayList<>();
        // Read once before the loop; StringUtils.equals treats two nulls as equal, so with no
        // current key a program with a null identifier also counts as selected.
        String currentProgramIdentifier = AppPreferences.getCurrentAccountKey();
        // A null or empty input gives an empty list, never null.
        if (programs == null || programs.isEmpty()) {
            // do nothing
        } else {
            for (Program program : programs) {
                // indexOf returns the first equal element, so a program that appears twice gets
                // the index of its first copy as its reference id.
                ProgramCard item = createProgramItem(program, programs.indexOf(program));
                if (item == null) {
                    continue;
                }  // null only for a null program
                if (prioritizeSelected && StringUtils.equals(currentProgramIdentifier, program.getIdentifier())) {
                    // Each match is inserted at the front: if inputs 1 and 3 both match, the
                    // output starts with 3 and then 1.
                    programItems.add(0, item);
                } else {
                    programItems.add(item);
                }
            }
        }
        return programItems;
    }

    public static ProgramCard createProgramItem(Program program, int referenceId) {
        if (program != null) {
            ProgramCard item = new ProgramCard(program.getName(),
                    program.getBrandName(),
                    program.getIconImageUrl(),
                    referenceId,
                    program);

            return item;
        } else {
            return null;
        }
    }
}
