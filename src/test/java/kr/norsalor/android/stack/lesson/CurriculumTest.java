/*
 * Builds a Curriculum from the world for a robot id and checks which stories and subjects the home
 * screen lists, and which steps link each subject to each story. Content must be given with
 * setFullContent before any list is read. The first test covers the robots with the full set, with
 * no id among them, and the pop robot's smaller set. The second shows that new content changes
 * nothing until reset() rebuilds the lists, and that the expanded flag survives the rebuild.
 */
package kr.norsalor.android.stack.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorledor.world.BaseWorld;
import org.robolectric.RobolectricTestRunner;

/**
 * The lists the home screen and its dialogs show, per robot, and when a robot change takes effect.
 */
@RunWith(RobolectricTestRunner.class)
public class CurriculumTest {

	/**
	 * The lists are read only after setFullContent, so every caller gets a Curriculum that is
	 * ready to query.
	 */
	private static Curriculum forRobot(String robot) {
		Curriculum curriculum = new Curriculum();
		curriculum.setFullContent(BaseWorld.create(robot));
		return curriculum;
	}

	/**
	 * The section list is raw, so each element is cast to StorySection; any other element type
	 * throws ClassCastException and fails the test.
	 */
	private static List<Integer> storyIndices(ArrayList sections) {
		List<Integer> indices = new ArrayList<Integer>();
		for (Object section : sections) {
			indices.add(((StorySection) section).getStoryIndex());
		}
		return indices;
	}

	private static List<Integer> subjectIndices(ArrayList sections) {
		List<Integer> indices = new ArrayList<Integer>();
		for (Object section : sections) {
			indices.add(((SubjectSection) section).getSubjectIndex());
		}
		return indices;
	}

	/** Stories of a subject's steps, checking that each step belongs to that subject. */
	private static List<Integer> storiesOf(Curriculum curriculum, int subject) {
		List<Integer> indices = new ArrayList<Integer>();
		// Every step returned is cast to Step and checked to be in the asked subject at level 0,
		// so the returned stories also prove the filter.
		for (Object object : curriculum.getStepsForSubject(subject)) {
			Step step = (Step) object;
			assertEquals(subject, step.getSubjectIndex());
			assertEquals(0, step.getLevelIndex());
			// A step's title must be its story's title resource.
			assertEquals(step.getStory().getTitleRes(), step.getTitleRes());
			indices.add(step.getStoryIndex());
		}
		return indices;
	}

	/** Subjects of a story's steps, checking that each step belongs to that story. */
	private static List<Integer> subjectsOf(Curriculum curriculum, int story) {
		List<Integer> indices = new ArrayList<Integer>();
		for (Object object : curriculum.getStepsForStory(story)) {
			Step step = (Step) object;
			assertEquals(story, step.getStoryIndex());
			assertEquals(0, step.getLevelIndex());
			indices.add(step.getSubjectIndex());
		}
		return indices;
	}

	@Test
	public void albertAndAlphaGetZooCalculatorAndTownAndPopOnlyHelloAndEyes() {
		// A null id is checked to give exactly the same content as albert and alpha.
		for (String robot : new String[] { null, "kr.robomation.physical.albert", "kr.robomation.physical.alpha" }) {
			Curriculum full = forRobot(robot);
			// Story 2 is never listed for these robots, although all eight subjects are.
			assertEquals(Arrays.asList(0, 1, 3, 4, 5), storyIndices(full.getStorySections()));
			assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7), subjectIndices(full.getSubjectSections()));
			assertEquals(Arrays.asList(0, 1, 3, 4), storiesOf(full, 0));
			assertEquals(Arrays.asList(1, 3, 4), storiesOf(full, 5));
			assertEquals(Arrays.asList(5), storiesOf(full, 6));
			assertEquals(Arrays.asList(5), storiesOf(full, 7));
			assertEquals(Arrays.asList(0, 1, 2, 3), subjectsOf(full, 0));
			assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), subjectsOf(full, 4));
			assertEquals(Arrays.asList(6, 7), subjectsOf(full, 5));
		}

		// Pop keeps all eight subjects but only stories 0 and 1, so subjects 6 and 7 and stories
		// 2, 3 and 5 have no steps.
		Curriculum pop = forRobot("kr.robomation.physical.albert.pop");
		assertEquals(Arrays.asList(0, 1), storyIndices(pop.getStorySections()));
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7), subjectIndices(pop.getSubjectSections()));
		assertEquals(Arrays.asList(0, 1), storiesOf(pop, 0));
		assertEquals(Arrays.asList(1), storiesOf(pop, 4));
		assertTrue(storiesOf(pop, 6).isEmpty());
		assertTrue(storiesOf(pop, 7).isEmpty());
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), subjectsOf(pop, 1));
		assertTrue(subjectsOf(pop, 3).isEmpty());
		assertTrue(subjectsOf(pop, 5).isEmpty());
		assertTrue(subjectsOf(pop, 2).isEmpty());
	}

	@Test
	public void aRobotChangeTakesEffectAfterResetOnly() {
		Curriculum curriculum = forRobot("kr.robomation.physical.albert.pop");
		// The flag is set before the content changes so the final assertion can show that reset()
		// keeps it.
		curriculum.setExpanded(true);
		assertEquals(2, curriculum.getStorySections().size());
		// New content alone leaves the lists built from pop, still two stories.
		curriculum.setFullContent(BaseWorld.create("kr.robomation.physical.alpha"));
		assertEquals(2, curriculum.getStorySections().size());
		// reset() rebuilds from the content given last, here alpha's full set.
		curriculum.reset();
		assertEquals(Arrays.asList(0, 1, 3, 4, 5), storyIndices(curriculum.getStorySections()));
		assertEquals(Arrays.asList(0, 1, 3, 4), storiesOf(curriculum, 0));
		assertTrue(curriculum.isExpanded());
	}
}
