/*
 * Builds the advanced free-coding page, where blocks are browsed by category rather than by level.
 * A drop-down label opens a category panel, and choosing a category there hides the panel,
 * relabels the drop-down and refills the palette through loadBlocks. The position of each
 * CategoryItem added in onCreate is the category number that loadBlocks switches on, so the two
 * must stay in the same order. Several block sets depend on the name of the player's world: the
 * albert and alpha worlds get extra event, motion and sensor blocks, and the albert worlds get
 * extra LED blocks.
 */
package kr.norsalor.android.stack.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.palette.BlocksPalette;
import kr.norsalor.android.stack.palette.CategoryDropDown;
import kr.norsalor.android.stack.palette.CategoryItem;
import kr.norsalor.android.stack.palette.CategoryPanel;
import kr.norsalor.android.stack.palette.OnCategorySelectedListener;
import kr.norsalor.android.stack.shop.ShopManager;

import org.lorledor.world.BaseWorld;

import org.prisarex.core.control.ContinueRepetitionBlock;
import org.prisarex.core.control.ForeverBlock;
import org.prisarex.core.control.IfBlock;
import org.prisarex.core.control.IfElseBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.core.control.RepeatUntilSensorBlock;
import org.prisarex.core.control.RepeatWhileSensorBlock;
import org.prisarex.core.control.ScriptBlock;
import org.prisarex.core.control.StopScriptBlock;
import org.prisarex.core.control.WaitSecsBlock;
import org.prisarex.core.control.WaitUntilTrueBlock;

import org.prisarex.program.engine.block.core.motion.ChangeWheelSpeedBlock;
import org.prisarex.program.engine.block.core.motion.OrientationBlock;
import org.prisarex.program.engine.block.core.motion.PositionXBlock;
import org.prisarex.program.engine.block.core.motion.PositionYBlock;
import org.prisarex.program.engine.block.core.motion.SetPadSizeBlock;
import org.prisarex.program.engine.block.core.motion.SetWheelSpeedBlock;
import org.prisarex.program.engine.block.core.motion.StopBlock;
import org.prisarex.program.engine.block.core.motion.TimedMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.TimedMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TimedTurnBlock;

import org.a.b.a.b.a.events.Broadcast;
import org.a.b.a.b.a.events.BroadcastAndWait;
import org.a.b.a.b.a.events.WhenCondition;
import org.a.b.a.b.a.events.WhenObjectEvent;
import org.a.b.a.b.a.events.WhenReceive;
import org.a.b.a.b.a.events.WhenRunClicked;

import org.a.b.a.b.a.leds.EyesBlock;
import org.a.b.a.b.a.leds.LedBrightnessBlock;
import org.a.b.a.b.a.leds.SetEyesColorTo;
import org.a.b.a.b.a.leds.FrontLed;

import org.prisarex.core.blocks.BeepBlock;
import org.prisarex.core.blocks.ChangeBuzzerBlock;
import org.prisarex.core.blocks.ChangeTempoBlock;
import org.prisarex.core.blocks.ClearBuzzerBlock;
import org.prisarex.core.blocks.NoteForBeatsBlock;
import org.prisarex.core.blocks.RestForBeatsBlock;
import org.prisarex.core.blocks.SayBlock;
import org.prisarex.core.blocks.SetBuzzerBlock;
import org.prisarex.core.blocks.SetTempoBlock;

import org.obverel.script.model.brick.core.sensor.AccelerationBlock;
import org.obverel.script.model.brick.core.sensor.BatteryBlock;
import org.obverel.script.model.brick.core.sensor.FindHandBlock;
import org.obverel.script.model.brick.core.sensor.LightBlock;
import org.obverel.script.model.brick.core.sensor.ProximityBlock;
import org.obverel.script.model.brick.core.sensor.ResetTimerBlock;
import org.obverel.script.model.brick.core.sensor.TemperatureBlock;
import org.obverel.script.model.brick.core.sensor.TimeBlock;
import org.obverel.script.model.brick.core.sensor.TimerBlock;

import org.a.b.a.blocks.ArithmeticBlock;
import org.a.b.a.blocks.AndBlock;
import org.a.b.a.blocks.CompareBlock;
import org.a.b.a.blocks.ExpBlock;
import org.a.b.a.blocks.JoinBlock;
import org.a.b.a.blocks.LengthBlock;
import org.a.b.a.blocks.LetterBlock;
import org.a.b.a.blocks.MathFunctionBlock;
import org.a.b.a.blocks.NotBlock;
import org.a.b.a.blocks.OrBlock;
import org.a.b.a.blocks.PowerBlock;
import org.a.b.a.blocks.QuotientBlock;
import org.a.b.a.blocks.RandomBlock;
import org.a.b.a.blocks.RemainderBlock;

import org.prisarex.core.ParamBrick;

public final class AdvancedFreeCodingActivity extends FreeCodingActivity
        implements OnCategorySelectedListener {

    /**
     * Holds CategoryItem objects as a raw list. An item's index is the category number passed to
     * loadBlocks, so index 1 is motion and index 8 is function.
     */
    private final ArrayList categoryItems = new ArrayList();
    private CategoryDropDown categoryDropdown;
    private CategoryPanel categoryPanel;
    /**
     * Tracks whether the category panel is open, so that the back key closes the panel before it
     * leaves the page.
     */
    private boolean categoriesShown;

    /**
     * Shows the category panel and records that it is open. It is called when the drop-down is
     * tapped.
     */
    private void openMenu() {
        categoriesShown = true;
        categoryPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the category panel and clears the flag; despite its name it only touches the panel's
     * visibility. It runs on every category selection and on back while the panel is open.
     */
    private void randomErrorImage() {
        categoriesShown = false;
        categoryPanel.setVisibility(View.GONE);
    }

    /**
     * Fills the palette with the blocks of one category, where cmd 0 to 8 follows the order of
     * categoryItems. A value outside that range matches no case, so the palette is set to an empty
     * list.
     */
    private void loadBlocks(int cmd) {
        ShopManager shop = getShop();
        BlocksPalette palette = getPalette();
        // The world's name picks which robot-specific blocks are offered in several of the cases
        // below.
        BaseWorld world = getPlayer().getWorld();

        ArrayList blockList = new ArrayList();
        switch (cmd) {
            case 0:
                blockList.add(WhenRunClicked.create(this));
                blockList.add(WhenCondition.create(this));
                // WhenObjectEvent is offered only in the albert and alpha worlds; every other
                // world gets the remaining five event blocks.
                if ("kr.robomation.physical.albert".equals(world.getName())
                        || "kr.robomation.physical.alpha".equals(world.getName()))
                    blockList.add(WhenObjectEvent.create(this));
                blockList.add(WhenReceive.create(this));
                blockList.add(Broadcast.create(this));
                blockList.add(BroadcastAndWait.create(this));
                break;

            case 1:
                // The level of shop item 1 is passed into all three timed motion blocks, so shop
                // progress changes what these blocks are created with.
                int value = shop.getItem(1).getLevel();
                blockList.add(TimedMoveForwardBlock.create(this, value));
                blockList.add(TimedMoveBackwardBlock.create(this, value));
                blockList.add(TimedTurnBlock.create(this, value));
                blockList.add(SetWheelSpeedBlock.create(this));
                blockList.add(ChangeWheelSpeedBlock.create(this));
                blockList.add(StopBlock.create(this));
                // Pad size and the position and orientation readouts are added only for albert and
                // alpha, after the six common motion blocks.
                if ("kr.robomation.physical.albert".equals(world.getName())
                        || "kr.robomation.physical.alpha".equals(world.getName())) {
                    blockList.add(SetPadSizeBlock.create(this));
                    blockList.add(PositionXBlock.create(this));
                    blockList.add(PositionYBlock.create(this));
                    blockList.add(OrientationBlock.create(this));
                }
                break;

            case 2:
                blockList.add(EyesBlock.create(this));
                // albert gets the full LED set and albert.pop only the on block. Every other world
                // gets just EyesBlock.
                if ("kr.robomation.physical.albert".equals(world.getName())) {
                    blockList.add(LedBrightnessBlock.create(this));
                    blockList.add(SetEyesColorTo.create(this));
                    blockList.add(FrontLed.create(this));
                } else if ("kr.robomation.physical.albert.pop".equals(world.getName()))
                    blockList.add(FrontLed.create(this));
                break;

            case 3:
                blockList.add(BeepBlock.create(this));
                blockList.add(SetBuzzerBlock.create(this));
                blockList.add(ChangeBuzzerBlock.create(this));
                blockList.add(ClearBuzzerBlock.create(this));
                blockList.add(NoteForBeatsBlock.create(this));
                blockList.add(RestForBeatsBlock.create(this));
                blockList.add(SetTempoBlock.create(this));
                blockList.add(ChangeTempoBlock.create(this));
                blockList.add(SayBlock.create(this));
                break;

            case 4:
                blockList.add(ProximityBlock.create(this));
                // The acceleration and temperature blocks are limited to albert and alpha. The
                // other sensor blocks, including proximity and light, are offered in every world
                // in this order.
                if ("kr.robomation.physical.albert".equals(world.getName())
                        || "kr.robomation.physical.alpha".equals(world.getName()))
                    blockList.add(AccelerationBlock.create(this));
                blockList.add(LightBlock.create(this));
                if ("kr.robomation.physical.albert".equals(world.getName())
                        || "kr.robomation.physical.alpha".equals(world.getName()))
                    blockList.add(TemperatureBlock.create(this));
                blockList.add(BatteryBlock.create(this));
                blockList.add(FindHandBlock.create(this));
                blockList.add(TimerBlock.create(this));
                blockList.add(ResetTimerBlock.create(this));
                blockList.add(TimeBlock.create(this));
                break;

            case 5:
                blockList.add(WaitSecsBlock.create(this));
                blockList.add(WaitUntilTrueBlock.create(this));
                // The repeat block is created with 2, the same argument FreeCodingActivity uses
                // for its repeat block.
                blockList.add(RepeatTimesBlock.create(this, 2));
                blockList.add(RepeatUntilSensorBlock.create(this));
                blockList.add(RepeatWhileSensorBlock.create(this));
                blockList.add(ForeverBlock.create(this));
                blockList.add(org.prisarex.core.control.BreakRepetitionBlock.create(this));
                blockList.add(ContinueRepetitionBlock.create(this));
                blockList.add(IfBlock.create(this));
                blockList.add(IfElseBlock.create(this));
                blockList.add(ScriptBlock.create(this));
                blockList.add(StopScriptBlock.create(this));
                break;

            case 6:
                // The four ArithmeticBlock entries differ only in the int passed in, giving one
                // palette entry for each variant 0 to 3.
                blockList.add(ArithmeticBlock.create(this, 0));
                blockList.add(ArithmeticBlock.create(this, 1));
                blockList.add(ArithmeticBlock.create(this, 2));
                blockList.add(ArithmeticBlock.create(this, 3));
                blockList.add(QuotientBlock.create(this));
                blockList.add(RemainderBlock.create(this));
                blockList.add(PowerBlock.create(this));
                blockList.add(ExpBlock.create(this));
                blockList.add(MathFunctionBlock.create(this));
                blockList.add(RandomBlock.create(this));
                // There are six comparison entries, one for each variant 0 to 5, and each comes
                // preset with its own pair of operand strings.
                blockList.add(CompareBlock.create(this, "9", "9", 0));
                blockList.add(CompareBlock.create(this, "9", "2", 1));
                blockList.add(CompareBlock.create(this, "9", "2", 2));
                blockList.add(CompareBlock.create(this, "2", "9", 3));
                blockList.add(CompareBlock.create(this, "9", "2", 4));
                blockList.add(CompareBlock.create(this, "2", "9", 5));
                blockList.add(AndBlock.create(this));
                blockList.add(OrBlock.create(this));
                blockList.add(NotBlock.create(this));
                blockList.add(JoinBlock.create(this));
                blockList.add(LetterBlock.create(this));
                blockList.add(LengthBlock.create(this));
                break;

            case 7:
                // The data category holds two ParamBrick entries, each built from the string
                // resource for its make-variable or make-list label rather than from a block
                // class.
                blockList.add(ParamBrick.create(this, R.string.block_button_make_variable));
                blockList.add(ParamBrick.create(this, R.string.block_button_make_list));
                break;

            case 8:
                blockList.add(ParamBrick.create(this, R.string.block_button_make_function));
                break;
        }
        // Replaces whatever the palette showed before, so switching categories never mixes blocks
        // from two categories.
        palette.setBlocks(blockList);
    }

    // The advanced page always opens on the motion category, whatever the level.
    @Override
    protected void loadPalette(int level) {
        // The base onCreate calls this while building the page, before this class's onCreate sets
        // the drop-down label to item 1. Both therefore end up on motion.
        loadBlocks(1);
    }

    @Override
    public void onCategorySelected(int pos) {
        // The panel is hidden before the range check, so even an out-of-range position closes it.
        // For example, pos 9 hides the panel and returns with the label and palette unchanged.
        randomErrorImage();
        if (pos < 0 || pos >= categoryItems.size())
            return;
        CategoryItem item = (CategoryItem) categoryItems.get(pos);
        categoryDropdown.setLabel(item);
        // The list position is used directly as the loadBlocks category number, which is why the
        // category items must be added in switch order.
        loadBlocks(pos);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advanced_free_coding_page;
    }

    @Override
    public void onBackPressed() {
        // While the panel is open, the first back press only closes it; a later press reaches the
        // base behaviour.
        if (categoriesShown)
            randomErrorImage();
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

            // A tap on the drop-down opens the panel. Every click still falls through to the base
            // handler afterwards, so the run, stop, help and trash buttons keep working.
            case R.id.category_dropdown:
                openMenu();
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first. It has already loaded the palette through the overridden
        // loadPalette and set a title of its own before the title view is set to the free-coding
        // title plus the level-2 title.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText((new StringBuilder(String.valueOf(getString(
                R.string.title_free_coding)))).append(" ").append(getString(R.string.title_level_2))
                        .toString());
        categoryDropdown = (CategoryDropDown) findViewById(R.id.category_dropdown);
        categoryDropdown.setOnClickListener(this);
        categoryPanel = (CategoryPanel) findViewById(R.id.category_panel);
        categoryPanel.setOnCategorySelectedListener(this);
        // Items are added in the order event, motion, look, sound, sensor, control, operator,
        // data, function, which gives positions 0 to 8. This must match the case numbers in
        // loadBlocks.
        categoryItems.add(new CategoryItem(R.drawable.ic_category_title_event,
                R.drawable.ic_category_event, getResources()
                        .getString(R.string.title_category_event)));
        categoryItems.add(new CategoryItem(R.drawable.ic_category_title_motion,
                R.drawable.ic_category_motion, getResources().getString(
                        R.string.title_category_motion)));
        categoryItems.add(new CategoryItem(R.drawable.ic_category_title_look,
                R.drawable.ic_category_look, getResources().getString(
                        R.string.title_category_look)));
        categoryItems.add(new CategoryItem(R.drawable.ic_category_title_sound,
                R.drawable.ic_category_sound, getResources().getString(
                        R.string.title_category_sound)));
        categoryItems.add(new CategoryItem(R.drawable.ic_category_title_sensor,
                R.drawable.ic_category_sensor, getResources().getString(
                        R.string.title_category_sensor)));
        categoryItems.add(new CategoryItem(R.drawable.ic_category_title_control,
                R.drawable.ic_category_control, getResources().getString(
                        R.string.title_category_control)));
        categoryItems.add(new CategoryItem(R.drawable.ic_category_title_operator,
                R.drawable.ic_category_operator, getResources().getString(
                        R.string.title_category_operator)));
        categoryItems.add(new CategoryItem(R.drawable.ic_category_title_data,
                R.drawable.ic_category_data, getResources()
                        .getString(R.string.title_category_data)));
        categoryItems.add(new CategoryItem(R.drawable.ic_category_title_function,
                R.drawable.ic_category_function, getResources().getString(
                        R.string.title_category_function)));
        // Labels the drop-down with motion, item 1, which matches the category loadPalette already
        // loaded.
        categoryDropdown.setLabel((CategoryItem) categoryItems.get(1));
        // The panel receives the same list instance, so a position it reports indexes directly
        // into categoryItems in onCategorySelected.
        categoryPanel.setCategoryItems(categoryItems);
    }
}
