/*
 * Runs the basic free-coding page, whose palette depends on a level read from the launching
 * intent. onCreate seeds the script area with a single when-run-clicked brick and fills the
 * palette through loadPalette, which subclasses override. Clicks are handled after
 * ScriptActivity's own click handling: run checks the script with a PathChecker and either starts
 * it or shows the error code, stop ends the run, trash reloads the seed list, and help opens a
 * single help dialog. The menu offers settings, the shop and a coder toggle.
 */
package kr.norsalor.android.stack.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.ArrayList;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.dialog.HelpDialog;
import kr.norsalor.android.stack.mini.PlayerListener;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.palette.BlocksPalette;
import kr.norsalor.android.stack.script.BrickViewFactory;
import kr.norsalor.android.stack.script.ScriptTouchListener;
import kr.norsalor.android.stack.shop.ShopActivity;
import kr.norsalor.android.stack.shop.ShopManager;

import org.lorledor.world.BaseWorld;

import org.prisarex.core.Brick;

import org.prisarex.core.control.ColorSensorBranchBlock;
import org.prisarex.core.control.ColorSensorWaitBlock;
import org.prisarex.core.control.ForeverBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.core.control.RepeatUntilFindHandBlock;
import org.prisarex.core.control.SensorWaitBlock;
import org.prisarex.core.control.WaitSecsBlock;

import org.a.b.a.b.a.events.WhenRunClicked;

import org.prisarex.program.engine.block.core.motion.TimedMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.TimedMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TimedTurnBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;

import org.prisarex.core.blocks.BeepBlock;
import org.prisarex.core.blocks.NoteForBeatsBlock;
import org.prisarex.core.blocks.RestForBeatsBlock;
import org.prisarex.core.blocks.SayBlock;
import org.prisarex.core.blocks.SetTempoBlock;

import org.a.b.a.b.a.leds.BodyLed;
import org.a.b.a.b.a.leds.EyesBlock;
import org.a.b.a.b.a.leds.FrontLed;

import org.bradadex.game.play.program.mission.PathChecker;

public class FreeCodingActivity extends ScriptActivity
        implements View.OnClickListener, PlayerListener, ScriptTouchListener {

    /**
     * Holds only the seed brick added in onCreate; trash reloads the script from this same list.
     */
    private final ArrayList blocks = new ArrayList();
    /**
     * Checker passed to executeOnScript before each run; its result decides between starting the
     * run and showing an error.
     */
    private final PathChecker script = new PathChecker();

    private void openMenu() {
        FragmentManager fm = getSupportFragmentManager();
        // Looks up the "HELP" tag first, so repeated taps on help never stack a second dialog.
        if (fm.findFragmentByTag("HELP") == null) {
            HelpDialog dialog = HelpDialog.newInstance(true);
            dialog.show(fm, "HELP");
        }
    }

    @Override
    public void onStep() {
        // After the base step, sound effect 3 is played only while sound effects are enabled.
        super.onStep();
        if (getSoundEffects().isEnabled())
            playSound(3);
    }

    /**
     * Builds the palette for level 0 or 1. Any other level falls to the default case and leaves
     * the palette empty.
     */
    protected void loadPalette(int level) {
        BlocksPalette palette = getPalette();
        ShopManager shop = getShop();
        BaseWorld world = getPlayer().getWorld();

        // This local list shadows the blocks field, so building the palette never touches the seed
        // script list.
        ArrayList blocks = new ArrayList();
        // Shop item 1's level is read once and passed into each wheel and timed motion block
        // below.
        int value = shop.getItem(1).getLevel();
        switch (level) {
            default:
                break;

            case 0:
                blocks.add(WheelMoveForwardBlock.create(this, value));
                blocks.add(WheelMoveBackwardBlock.create(this, value));
                blocks.add(WheelTurnBlock.create(this, 0, value));
                blocks.add(EyesBlock.create(this));
                // albert gets body and front LED, albert.pop only front LED, and other worlds only EyesBlock.
                if ("kr.robomation.physical.albert".equals(world.getName())) {
                    blocks.add(BodyLed.create(this));
                    blocks.add(FrontLed.create(this));
                } else if ("kr.robomation.physical.albert.pop".equals(world.getName()))
                    blocks.add(FrontLed.create(this));
                blocks.add(BeepBlock.create(this));
                blocks.add(SayBlock.create(this));
                blocks.add(RepeatTimesBlock.create(this, 2));
                blocks.add(RepeatUntilFindHandBlock.create(this));
                break;

            case 1:
                blocks.add(TimedMoveForwardBlock.create(this, value));
                blocks.add(TimedMoveBackwardBlock.create(this, value));
                blocks.add(TimedTurnBlock.create(this, value));
                blocks.add(EyesBlock.create(this));
                if ("kr.robomation.physical.albert".equals(world.getName())) {
                    blocks.add(BodyLed.create(this));
                    blocks.add(FrontLed.create(this));
                } else if ("kr.robomation.physical.albert.pop".equals(world.getName()))
                    blocks.add(FrontLed.create(this));
                blocks.add(BeepBlock.create(this));
                blocks.add(NoteForBeatsBlock.create(this));
                blocks.add(RestForBeatsBlock.create(this));
                blocks.add(SetTempoBlock.create(this));
                blocks.add(SayBlock.create(this));
                blocks.add(WaitSecsBlock.create(this));
                blocks.add(SensorWaitBlock.create(this));
                blocks.add(RepeatTimesBlock.create(this, 2));
                blocks.add(RepeatUntilFindHandBlock.create(this));
                blocks.add(ForeverBlock.create(this));
                blocks.add(ColorSensorWaitBlock.create(this));
                blocks.add(ColorSensorBranchBlock.create(this));
                break;
        }
        palette.setBlocks(blocks);
    }

    @Override
    protected String getMessageFor(int count) {
        // Picks the singular string only for exactly 1. Zero, like 2 or more, uses the plural
        // form, for example "0" with title_blocks_count.
        return count != 1 ? getString(R.string.title_blocks_count, new Object[]{
                Integer.valueOf(count)
        }) : getString(R.string.title_block_count, new Object[]{
                Integer.valueOf(count)
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.free_coding_page;
    }

    @Override
    public void onMenuItemSelected(int id) {
        // The menu is closed for every id, including ids other than 0 to 2, which do nothing else.
        closeMenu();
        switch (id) {
            case 0:
                showSettings();
                break;
            case 1:
                startActivity(new Intent(this, ShopActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case 2:
                toggleCoder();
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs before the buttons below, and the advanced subclass relies
        // on reaching this after its own drop-down handling.
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;

            case R.id.help:
                openMenu();
                break;

            case R.id.run:
                // A non-zero result is an error code describing why the script cannot run.
                int error = executeOnScript(script);
                switch (error) {
                    case 0:
                        startRun();
                        break;

                    default:
                        showRunError(error);
                        break;
                }
                break;

            case R.id.stop:
                stopRun();
                break;

            case R.id.trash:
                // Reloads the script from the one-brick seed list, the same list and argument 1
                // that onCreate passed to setScriptAndUpdate.
                loadScript(blocks, 1);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The level defaults to 0 both when there is no intent and when the intent lacks a "level"
        // extra.
        int level = 0;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            level = intent.getIntExtra("level", 0);
        }
        BrickViewFactory.setLogLevel(level);
        // Level 0 gets the level-0 title, and every other level, including ones with an empty
        // palette, gets the level-1 title.
        String levelTitle = level != 0 ? getString(R.string.title_level_1)
                : getString(R.string.title_level_0);
        setTitleText((new StringBuilder(String.valueOf(getString(R.string.title_free_coding))))
                .append(" ").append(levelTitle).toString());
        Brick brick = WhenRunClicked.create(this);
        // The seed brick is placed at 30, 20 before it joins the list, so a reset after trash
        // starts from the same layout.
        brick.setX(30);
        brick.setY(20);
        blocks.add(brick);
        ItemLists.loadNotes(this);
        // Subclasses override loadPalette, so this call builds the subclass's palette during this
        // onCreate.
        loadPalette(level);
        setScriptAndUpdate(blocks, 1);
    }

    @Override
    protected void initMenu() {
        // Settings and shop are shown in this order, matching ids 0 and 1 in onMenuItemSelected,
        // and they come before anything the base initMenu adds.
        showMenuItem(R.drawable.ic_menu_setting, R.string.menu_setting);
        showMenuItem(R.drawable.ic_menu_shop, R.string.menu_shop);
        super.initMenu();
    }
}
